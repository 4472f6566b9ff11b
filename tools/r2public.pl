#!/usr/bin/perl
# usage: r2public.pl <R.java> <aapt's R.java from a link without them> <res dir>  > public.xml
# Turns a hand-written R.java into aapt <public> declarations so that aapt assigns exactly those ids.
# Only the resources that the link defines (listed in aapt's R) are declared; ids always are.
# Field names are mangled resource names ('.' -> '_'); the real names are looked up in <res dir>/values*.
use strict; use warnings;
my ($rjava, $aapt, $res) = @ARGV;
sub fields {
  my ($f) = @_; open my $in, '<', $f or die "$f: $!";
  my ($type, @f) = ('');
  while (<$in>) {
    if (/\bclass\s+(\w+)\s*\{/ && $1 ne 'R') { $type = $1; next; }
    next if $type eq 'styleable' || $type eq '';
    push @f, [$type, $1, $2] while /\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]{8})\s*;/g;
  }
  return @f;
}
my %real;
for my $f (glob("$res/values*/*.xml")) {
  open my $fh, '<', $f or die "$f: $!"; local $/; my $x = <$fh>;
  while ($x =~ /\bname="([^"]*\.[^"]*)"/g) { (my $m = $1) =~ tr/./_/; $real{$m} //= $1; }
}
my %defined = map { ("$_->[0].$_->[1]" => 1) } fields($aapt);
my @out;
for (fields($rjava)) {
  my ($type, $name, $id) = @$_;
  push @out, sprintf('  <item type="id" name="%s"/>', $name) if $type eq 'id';
  next unless $type eq 'id' || $defined{"$type.$name"};
  push @out, sprintf('  <public type="%s" name="%s" id="%s"/>', $type, $real{$name} // $name, lc $id);
}
print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @out), "\n</resources>\n";
